/*
 * Room DAO for stored hearing test records in the test_data table.
 */
package com.jallatra.clear.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface TestDataDao {
    @Insert
    fun insertTestDataRecord(testDataRecord: TestDataRecord)

    @Update
    fun updateTestDataRecord(testDataRecord: TestDataRecord)

    @Delete
    fun deleteTestDataRecord(testDataRecord: TestDataRecord)

    /**
     * Lists records newest first by their time column.
     */
    @Query("select * from test_data order by time desc")
    fun getTestDataRecordList() : List<TestDataRecord>

    /**
     * Looks up one record by its generated primary key.
     */
    @Query("select * from test_data where id = :id")
    fun getTestDataRecordById(id : Int) : TestDataRecord

    /**
     * Removes every test record.
     */
    @Query("delete from test_data")
    fun clear()
}

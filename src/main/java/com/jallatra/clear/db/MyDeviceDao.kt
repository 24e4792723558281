/*
 * Room DAO for the my_device table, where devices are found and deleted by their mac column.
 */
package com.jallatra.clear.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface MyDeviceDao {
    @Insert
    fun insertMyDevice(myDevice: MyDevice)

    @Update
    fun updateMyDevice(myDevice: MyDevice)

    @Delete
    fun deleteMyDevice(myDevice: MyDevice)

    /**
     * Returns null when no row has that mac.
     */
    @Query("select * from my_device where mac = :mac")
    fun getMyDeviceByMac(mac : String) : MyDevice?

    @Query("select * from my_device order by time desc")
    fun getMyDeviceList() : List<MyDevice>

    /**
     * Removes a device by mac alone, while deleteMyDevice needs the whole entity and matches it by
     * primary key.
     */
    @Query("delete from my_device where mac = :mac")
    fun deleteDeviceByMac(mac: String)

    /**
     * Empties the table.
     */
    @Query("delete from my_device")
    fun clear()
}

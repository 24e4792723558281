/*
 * Room DAO for the user table, with lookup by id and a list ordered by time.
 */
package com.jallatra.clear.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface UserDao {
    @Insert
    fun insertUser(user: User)

    /**
     * Update and delete match rows by the User primary key.
     */
    @Update
    fun updateUser(user : User)

    @Delete
    fun deleteUser(user : User)

    /**
     * Lists users oldest first by time.
     */
    @Query("select * from user order by time asc")
    fun getUserList() : List<User>

    @Query("select * from user where id = :id")
    fun getUserById(id : Int) : User

    @Query("delete from user")
    fun clear()


}

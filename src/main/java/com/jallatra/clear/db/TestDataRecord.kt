/*
 * Holds one hearing test result as a row of test_data and can be passed between Android components
 * as a Parcelable. Room fills and stores all the fields, while the parcel carries only id, ear,
 * time, name and averageValue. A record rebuilt from a parcel therefore has null lists and a side
 * of 0.
 */
package com.jallatra.clear.db

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "test_data")
class TestDataRecord() : Parcelable{
    var leftData : List<Hearing>? = null
    var rightData : List<Hearing>? = null
    var side : Int = 0
    var name: String? = ""
    /**
     * Left at 0, the id lets Room generate a new key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id : Int = 0
    var ear = 0
    var time : Long = 0
    var averageValue : Int = 0

    // The hearing data lists and side are not part of the parcel.
    protected constructor(`in`: Parcel) : this() {
        // Reads must follow the exact order and types of writeToParcel, or every later field is
        // read from the wrong bytes.
        id = `in`.readInt()
        ear = `in`.readInt()
        time = `in`.readLong()
        name = `in`.readString()
        averageValue = `in`.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(ear)
        dest.writeLong(time)
        dest.writeString(name)
        dest.writeInt(averageValue)
    }

    /**
     * Android looks up this CREATOR to rebuild records from a parcel and to size arrays of them.
     */
    companion object CREATOR : Parcelable.Creator<TestDataRecord> {
        override fun createFromParcel(parcel: Parcel): TestDataRecord {
            return TestDataRecord(parcel)
        }

        override fun newArray(size: Int): Array<TestDataRecord?> {
            return arrayOfNulls(size)
        }
    }

}

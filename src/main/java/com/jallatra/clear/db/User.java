package com.jallatra.clear.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The signed-in account, as the server returns it; stored as the only row of table user.
 * Java, so Kotlin sees its fields as platform types (nullable in the screens, put into maps by
 * ApiNet).
 */
@Entity(tableName = "user")
public class User {
    @PrimaryKey
    private int id; // server id
    private String userName;
    private String headObjectName; // server name of the avatar file, null for none
    private int gender; // XtConstant.USER_MAN / USER_WOMAN / USER_OTHER
    private int userState;
    private String nation;
    private String city;
    private String email;
    private String mobile;
    private boolean passwordIsEmpty; // signed up by code, no password set yet
    private long time = System.currentTimeMillis();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadObjectName() {
        return headObjectName;
    }

    public void setHeadObjectName(String headObjectName) {
        this.headObjectName = headObjectName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getUserState() {
        return userState;
    }

    public void setUserState(int userState) {
        this.userState = userState;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean getPasswordIsEmpty() {
        return passwordIsEmpty;
    }

    public void setPasswordIsEmpty(boolean passwordIsEmpty) {
        this.passwordIsEmpty = passwordIsEmpty;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}

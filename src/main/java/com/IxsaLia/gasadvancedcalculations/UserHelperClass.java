package com.IxsaLia.gasadvancedcalculations;

/**
 * A user as stored under Users/<phone> in the database: each field becomes a child of that name.
 */
public class UserHelperClass {
    public String username, email, phone, password, fullname, jobtitle, company;

    public UserHelperClass(String username, String email, String phone, String password, String fullname, String jobtitle, String company) {
        this.username = username;
        this.email = email;
        this.phone = phone;
        this.password = password;
        this.fullname = fullname;
        this.jobtitle = jobtitle;
        this.company = company;
    }
}

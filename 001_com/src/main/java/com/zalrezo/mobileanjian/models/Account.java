package com.zalrezo.mobileanjian.models;

/**
 * The signed-in user of the older version: kept as JSON in the default preferences under this
 * class's canonical name.
 */
public class Account {

    private String username;
    private String password;
    private String email;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}

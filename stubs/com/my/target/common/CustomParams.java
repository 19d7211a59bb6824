package com.my.target.common;

/**
 * Stand-in for myTarget's targeting values of a request (no real SDK): age, gender (1 male,
 * 2 female) and language.
 */
public class CustomParams {

    private int age;
    private int gender;
    private String lang;

    public void setAge(int age) {
        this.age = age;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
}

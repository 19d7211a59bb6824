package com.my.target.common;

/**
 * Stand-in for myTarget's targeting values of a request (no real SDK): age, gender (1 male,
 * 2 female) and language, taken and dropped.
 */
public class CustomParams {

    public void setAge(int age) {
    }

    public void setGender(int gender) {
    }

    public void setLang(String lang) {
    }
}

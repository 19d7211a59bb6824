package com.alvolor.me.models;

/**
 * One row of the language list: ISO code and display name.
 */
public class YandexLanguageModel {
    private final String code;
    private final String name;

    public YandexLanguageModel(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}

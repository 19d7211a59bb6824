package com.vungle.warren;

/** Stand-in for Vungle's play options (no real SDK); the code passes none. */
public class AdConfig {
}

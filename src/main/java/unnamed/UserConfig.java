/*
 * Holds what the app reports about its user, fixed at construction. Each getter returns the stored
 * value.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * What the app tells about its user; zero, null or empty means unknown.
 */
public class UserConfig {
    private final int age;
    private final String gender;
    private final int level;
    private final AtomicBoolean paying;
    private final double iapTotal;
    private final long userCreationDate;

    public UserConfig(int age, String gender, int level, Boolean paying, double iapTotal, long userCreationDate) {
        this.age = age;
        this.gender = gender;
        this.level = level;
        // A null paying flag stays null, so unknown is kept apart from false. getPaying returns
        // this same AtomicBoolean, so setting it changes it for every holder of this config.
        this.paying = paying == null ? null : new AtomicBoolean(paying);
        this.iapTotal = iapTotal;
        this.userCreationDate = userCreationDate;
    }

    public int getAge() {
        return age;
    }

    public String getGender() {
        return gender;
    }

    public int getLevel() {
        return level;
    }

    public AtomicBoolean getPaying() {
        return paying;
    }

    public double getIapTotal() {
        return iapTotal;
    }

    public long getUserCreationDate() {
        return userCreationDate;
    }
}

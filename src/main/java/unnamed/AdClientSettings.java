/*
 * Pairs each mode with an int value. fromValue maps a value back by scanning all modes and returns
 * null for a value no mode has, such as 3.
 */
package unnamed;

/**
 * Settings of the AdController facade: the mode it runs in.
 */
public class AdClientSettings {
    public enum Mode {
        DEFAULT(1),
        MODE_2(2);

        private final int value;

        Mode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        static Mode fromValue(int value) {
            for (Mode mode : values()) {
                if (mode.value == value) {
                    return mode;
                }
            }
            return null;
        }
    }
}

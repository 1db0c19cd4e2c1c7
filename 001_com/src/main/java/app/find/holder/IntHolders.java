/*
 * Holds an int in a final field, so the value is fixed once the constructor returns.
 */
package app.find.holder;

public class IntHolders {

    public static class IntHolder {

        public final int value;

        public IntHolder(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

}

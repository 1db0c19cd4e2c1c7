/*
 * Same as IntHolders, except that the field is not final and can be reassigned.
 */
package app.find.holder;

public class IntHolders2 {

    public static class IntHolder {

        public int value;

        public IntHolder(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

}

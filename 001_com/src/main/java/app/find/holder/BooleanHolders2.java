/*
 * Holds a primitive boolean, so getFlag cannot return null; the value can still change through the
 * public field.
 */
package app.find.holder;

public class BooleanHolders2 {

    public static class BooleanHolder {

        public boolean flag;

        public BooleanHolder(boolean flag) {
            this.flag = flag;
        }

        public boolean getFlag() {
            return flag;
        }
    }

}

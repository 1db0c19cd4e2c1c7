/*
 * A Boolean wrapper whose field is the boxed type, so it can hold null, unlike BooleanHolders2.
 */
package app.find.holder;

public class BooleanHolders {

    public static class EmptyMarker {
    }

    public static class BooleanHolder {

        /**
         * Unboxing a null flag into a boolean throws NullPointerException.
         */
        public Boolean flag;

        public BooleanHolder(Boolean flag) {
            this.flag = flag;
        }

        public Boolean getFlag() {
            return flag;
        }
    }

}

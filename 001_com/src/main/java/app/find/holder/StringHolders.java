/*
 * Wraps one String in a mutable public field with a getter; a null argument is stored unchanged.
 */
package app.find.holder;

public class StringHolders {

    public static class StringHolder {

        public String text;

        public StringHolder(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

}

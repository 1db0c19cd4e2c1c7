/*
 * Identical in shape to StringHolders, yet its StringHolder is a separate type that cannot
 * substitute for it.
 */
package app.find.holder;

public class StringHolders2 {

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

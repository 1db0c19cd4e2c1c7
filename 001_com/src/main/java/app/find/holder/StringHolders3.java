/*
 * Another copy of the StringHolders shape; its nested StringHolder is a distinct type from the
 * other two.
 */
package app.find.holder;

public class StringHolders3 {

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

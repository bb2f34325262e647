/*
 * Turns escaped text back into its characters in one left-to-right pass and copies everything else
 * unchanged.
 */
package app.text;

/**
 * Undoes JSON/Java string escaping: \" \\ \/ \b \f \n \r \t \' and \\uXXXX. An unknown escape
 * is kept as written.
 */
public class EscapeUtils {

    public static String unescape(String text) {
        // Null, or text with no backslash, is returned as the same object.
        if (text == null || text.indexOf('\\') < 0) {
            return text;
        }
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // A lone backslash at the very end is copied as is.
            if (c != '\\' || i + 1 == text.length()) {
                out.append(c);
                continue;
            }
            // Consumes the character after the backslash; the loop's own increment then moves past
            // it.
            char next = text.charAt(++i);
            switch (next) {
                case 'b': out.append('\b'); break;
                case 'f': out.append('\f'); break;
                case 'n': out.append('\n'); break;
                case 'r': out.append('\r'); break;
                case 't': out.append('\t'); break;
                case '"': case '\'': case '\\': case '/': out.append(next); break;
                case 'u':
                    if (i + 4 < text.length()) {
                        try {
                            out.append((char) Integer.parseInt(text.substring(i + 1, i + 5), 16));
                            i += 4;
                            break;
                        } catch (NumberFormatException ignored) {
                            // not a \\uXXXX escape, kept as written below
                        }
                    }
                    out.append('\\').append(next);
                    break;
                default:
                    out.append('\\').append(next);
            }
        }
        return out.toString();
    }
}

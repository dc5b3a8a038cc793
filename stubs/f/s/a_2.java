// Stand-in for the app's own string hiding: it decodes nothing and hands each string back as given.
package f.s;

public final class a_2 {

    public static String a(String s, int n) {
        return s;
    }
}

// Stand-in for the mobile ad SDK (not served): no ad network here, so no ad is ever delivered.
package c.b.b.a.e.a;

public class mc2 {
    public static final mc2 j = new mc2();

    public final ac2 b = new ac2();
}

// Stand-in for Gson's field-name annotation, under the name the model classes use. Every value
// equals its field name, which Gson's default field naming reads alike.
package c.b.d.b0;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface b_2 {
    String value();
}

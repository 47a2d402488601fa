/*
 * Annotation kept at run time that carries one Lifecycle.Event, so reflection can read it.
 */
package unnamed;

import androidx.lifecycle.Lifecycle.Event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NavigationRoute {
    Event value();
}

/*
 * Kotlin Function with a single invoke of six arguments, the last one typed Serializable.
 */
package unnamed;

import kotlin.Function;

import java.io.Serializable;

public interface SixArgFunction extends Function {
    Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Serializable serializable);
}

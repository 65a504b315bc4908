// Stands in for the maker's page router (an ARouter-like library, not served): the annotation
// that registers a page or a provider under a path.
package com.hm.hrouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Registers the annotated activity or IProvider under {@link #path()}. */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Route {
    String path();
}

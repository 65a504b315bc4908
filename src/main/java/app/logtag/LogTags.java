/*
 * Runtime-retained annotation type whose TRACE and NETWORK members are implicit static final tag
 * strings.
 */
package app.logtag;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface LogTags {
    String TRACE = "Trace";
    String NETWORK = "Network";
}

// Stand-in for litesuits-http's @HttpUri: the request's URI (with {name} placeholders).
package com.litesuits.http.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HttpUri {
    String value();
}

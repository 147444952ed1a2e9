package com.telrenor.example.screens;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * One single-place-search screen: the screen and its presenter share the search text subject.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PlaceSearchScope {
}

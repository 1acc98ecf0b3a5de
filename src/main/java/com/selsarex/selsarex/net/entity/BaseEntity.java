/*
 * Declares an empty class with no fields or methods.
 */
package com.selsarex.selsarex.net.entity;

public class BaseEntity {

}

/*
 * Declares no fields or methods, so instances carry only what Object provides.
 */
package com.galvimex.project.bean;

public class Exchangeinfo {
}

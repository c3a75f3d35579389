/*
 * Empty class; inside HomeActivity the nested FetchTask is used instead.
 */
package com.dalvivan.menfashion;

public class FetchTask {

}

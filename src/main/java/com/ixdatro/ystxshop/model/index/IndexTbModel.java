/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.ixdatro.ystxshop.model.index;

public class IndexTbModel {
}

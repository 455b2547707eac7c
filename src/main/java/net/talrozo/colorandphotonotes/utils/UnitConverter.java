/*
 * An empty class that declares no fields or methods.
 */
package net.talrozo.colorandphotonotes.utils;

public class UnitConverter {
}

/*
 * Gives each implementing enum an integer code through value(), separate from its ordinal.
 */
package io.mivorio.app.enums;

import java.io.Serializable;

public interface IBaseEnum extends Serializable {
    int value();
}

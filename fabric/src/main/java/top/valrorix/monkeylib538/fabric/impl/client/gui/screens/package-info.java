/**
 * Under JSpecify, types in this package are non-null unless annotated otherwise.
 */
@NullMarked
package top.valrorix.monkeylib538.fabric.impl.client.gui.screens;

import org.jspecify.annotations.NullMarked;

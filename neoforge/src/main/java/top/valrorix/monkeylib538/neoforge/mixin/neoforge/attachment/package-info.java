/**
 * Makes types in this package non-null by default under JSpecify.
 */
@NullMarked
package top.valrorix.monkeylib538.neoforge.mixin.neoforge.attachment;

import org.jspecify.annotations.NullMarked;

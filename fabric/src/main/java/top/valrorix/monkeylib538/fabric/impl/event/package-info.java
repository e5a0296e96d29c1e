/**
 * Makes types in this package non-null unless annotated Nullable.
 */
@NullMarked
package top.valrorix.monkeylib538.fabric.impl.event;

import org.jspecify.annotations.NullMarked;

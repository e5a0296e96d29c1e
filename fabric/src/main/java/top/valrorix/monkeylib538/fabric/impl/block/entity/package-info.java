/**
 * Makes every type in this package non-null by default under JSpecify.
 */
@NullMarked
package top.valrorix.monkeylib538.fabric.impl.block.entity;

import org.jspecify.annotations.NullMarked;

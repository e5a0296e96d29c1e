// Stand-in for DataFixerUpper's Codec: only passed along here, so it holds nothing.
package com.mojang.serialization;

public interface Codec<A> {
}

/*
 * Checks that MonkeyLib538Common.load returns the implementation listed in META-INF/services and
 * fails with the interface's name when none is listed.
 */
package top.valrorix.monkeylib538.common;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import top.valrorix.monkeylib538.modded.api.block.BlockPropertiesApi;
import top.valrorix.monkeylib538.modded.version.impl.block.BlockPropertiesApiImpl;

class MonkeyLib538CommonTest {
	/**
	 * No services entry names this interface, so loading it must throw.
	 */
	interface Unlisted {
	}

	@Test
	void loadFindsTheListedImplementationAndNamesAMissingOne() {
		assertInstanceOf(BlockPropertiesApiImpl.class, MonkeyLib538Common.load(BlockPropertiesApi.class));
		final IllegalStateException missing = assertThrows(IllegalStateException.class, () -> MonkeyLib538Common.load(Unlisted.class));
		// The message must contain the interface's fully qualified name so that a missing entry
		// can be traced.
		assertTrue(missing.getMessage().contains(Unlisted.class.getName()));
	}
}

/*
 * Tests the per-probe agent cache that CommandAgentProxyFactory shares with PmiAgentFactory and
 * SmfAgentFactory. The cached agent keeps being served while its ping answers, and a ping that
 * throws forces a new kernel lookup. removeCommandAgent clears only the plain cache, so the
 * extended cache still returns the old agent.
 */
package com.welnomex.pmi;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.welnomex.command.cai;
import com.welnomex.pmi.smf.SmfAgentFactory;

import java.util.HashMap;

import org.junit.Test;

/**
 * Agent lookup and cache.
 */
public class CommandAgentProxyFactoryTest {

	private final CommandAgentProxyFactory factory = CommandAgentProxyFactory.getInstance();

	@Test
	public void cachedAgentServesWhilePingAnswersAndIsLookedUpAgainOncePingThrows() throws Exception {
		// The first registration's answer map is kept so that ping can later be made to throw on
		// that agent.
		HashMap first = StandIns.register("LOOKUP1", "LOOKUP", new Object[0]);
		cai agent = PmiAgentFactory.getInstance().getCommandAgent("LOOKUP1");
		assertSame(agent, PmiAgentFactory.getInstance().getCommandAgentExtended("LOOKUP1"));
		// Re-registering puts a new agent in the kernel, so getting the same agent back proves it
		// came from the cache.
		StandIns.register("LOOKUP1", "LOOKUP", new Object[0]);
		assertSame(agent, factory.getCommandAgent("LOOKUP1"));
		assertSame(agent, factory.getCommandAgentExtended("LOOKUP1"));
		assertSame(agent, SmfAgentFactory.getInstance().getCommandAgent("LOOKUP1"));

		// With ping now throwing, the cached agent counts as dead, and the lookup finds the agent
		// from the second registration.
		first.put("ping", new RuntimeException("server stopped"));
		cai second = factory.getCommandAgent("LOOKUP1");
		assertNotSame(agent, second);
		assertSame(second, factory.getCommandAgent("LOOKUP1"));
		assertSame(second, factory.getCommandAgentExtended("LOOKUP1"));
		// the lookup takes the trimmed probe id
		assertSame(second, factory.getCommandAgent(" LOOKUP1 "));
		// With no registration the result is null rather than an exception.
		assertNull(factory.getCommandAgent("NO-SUCH-PROBE"));
		assertNull(PmiAgentFactory.getInstance().getCommandAgentExtended("NO-SUCH-PROBE"));
	}

	@Test
	public void removedAgentIsLookedUpAgainWhileTheExtendedCacheKeepsIt() throws Exception {
		StandIns.register("LOOKUP2", "LOOKUP", new Object[0]);
		cai agent = factory.getCommandAgent("LOOKUP2");
		assertSame(agent, PmiAgentFactory.getInstance().getCommandAgentExtended("LOOKUP2"));
		StandIns.register("LOOKUP2", "LOOKUP", new Object[0]);

		// After removal the plain cache looks up the newer registration, while the extended cache
		// keeps the old agent.
		factory.removeCommandAgent("LOOKUP2");
		assertNotSame(agent, factory.getCommandAgent("LOOKUP2"));
		assertSame(agent, factory.getCommandAgentExtended("LOOKUP2"));
	}
}

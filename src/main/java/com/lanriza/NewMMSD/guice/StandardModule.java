/*
 * Configures dependency injection so that any RequestFactory obtained through this module is
 * supplied as a RequestFactoryImpl.
 */
package com.lanriza.NewMMSD.guice;

import com.lanriza.NewMMSD.dao.RequestFactory;
import com.lanriza.NewMMSD.dao.RequestFactoryImpl;

import roboguice.config.AbstractAndroidModule;

public class StandardModule extends AbstractAndroidModule
{
	@Override
	public void configure()
	{
		binder().bind(RequestFactory.class).to(RequestFactoryImpl.class);
	}
}

/*
 * Wraps one MarkerInterface2 provider fixed at construction; the int argument is not kept.
 */
package com.mideto;

public final class ProviderHolder
{
    public final MarkerInterface2 provider;

    public ProviderHolder(MarkerInterface2 provider, int i)
    {
        this.provider = provider;
    }
}

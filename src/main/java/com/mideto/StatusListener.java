package com.mideto;

// Implemented by MainActivity to receive updates from BillingManager
public interface StatusListener {
}

// Stands in for the maker's page router (an ARouter-like library, not served): the marker of a
// service the router hands out by path.
package com.hm.hrouter.facade.template;

/** A service reached through the router: one instance per path, made on first navigation. */
public interface IProvider {
}

// Stand-in for the station framework's Context: the caller's context passed along with a change
// or an action.
package javax.baja.sys;

/**
 * Empty here, unlike the framework's Context, which carries facets and a user.
 */
public interface Context
{
}

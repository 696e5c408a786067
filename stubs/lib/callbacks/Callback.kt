/* Stand-in: the invented callbacks.Callback, a parameter type of an abstract member merged into ui.screens.Home; nothing calls it. */
package callbacks

interface Callback

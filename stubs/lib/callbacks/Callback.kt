/* Stand-in: the invented callbacks.Callback, a parameter type of an abstract member merged into androidx.work.z_2; nothing calls it. */
package callbacks

interface Callback

/* Stand-in: helpers.ComposeNodeHelper, the same outlined node step as nodes.NodeOutlines under another name. */
package helpers

typealias ComposeNodeHelper = nodes.NodeOutlines

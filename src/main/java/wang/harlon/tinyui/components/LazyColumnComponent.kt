/*
 * Draws a node's children as a LazyColumn and ties the list state to the host. The scrollTo method
 * moves the list, onReachEnd fires when the last item becomes visible, and onScrollEnd reports the
 * first visible index each time a scroll stops.
 */
package wang.harlon.tinyui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.*
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import wang.harlon.tinyui.schema.NodeScope

/** Lazy list of the node's children: events onReachEnd and onScrollEnd, method scrollTo. */
@Composable
fun LazyColumnComponent(scope: NodeScope) {
    val state = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // scrollToItem suspends, so it runs in the remembered coroutine scope.
    scope.HandleMethods { method, args ->
        if (method == "scrollTo") coroutineScope.launch { state.scrollToItem((args["index"] as Number).toInt()) }
    }
    val atEnd by remember {
        // For an empty list, lastOrNull is null and totalItemsCount - 1 is -1, so atEnd stays
        // false.
        derivedStateOf { state.layoutInfo.visibleItemsInfo.lastOrNull()?.index == state.layoutInfo.totalItemsCount - 1 }
    }
    // The effect restarts only when atEnd flips, so onReachEnd fires once per arrival at the end.
    LaunchedEffect(atEnd) { if (atEnd && scope.has("onReachEnd")) scope.dispatch("onReachEnd") }
    LaunchedEffect(scope) {
        // The first value is the idle state before any scroll.
        snapshotFlow { state.isScrollInProgress }.drop(1).filter { !it }.collect {
            if (scope.has("onScrollEnd")) scope.dispatch("onScrollEnd", mapOf("index" to state.firstVisibleItemIndex))
        }
    }
    LazyColumn(scope.modifier(), state, verticalArrangement = Arrangement.spacedBy(gap(scope))) {
        items(scope.node.children) { scope.Child(it) }
    }
}

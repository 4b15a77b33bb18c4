package file.walk

import app.walk.base.AbstractIterator
import app.walk.iter.FileIterable
import java.io.File
import java.util.ArrayDeque

/**
 * Class implementing stateful directory tree walk algorithm, returns sequence of files one by one.
 * [FileTreeWalk] instance may be iterated over multiple times producing independent sequence each time.
 */
internal class FileTreeWalk (
    private val root: File
) : FileIterable<File> {
    // Directories are walked bottom-up: children first, then the directory itself
    private val direction: WalkDirection = WalkDirection.BOTTOM_UP

    /**
     * Each call starts a new stack, so separate iterations never share progress.
     */
    override fun iterator(): Iterator<File> {
        return FileTreeIterator()
    }

    /**
     * State of one node of the walk.
     */
    private abstract class WalkNode(
        val root: File
    ) {
        /**
         * Get the next file in the current traverse state of this node.
         */
        abstract fun nextFile(): File?
    }

    /**
     * Directory node of the walk.
     */
    private abstract class DirNode(root: File) : WalkNode(root)

    private inner class FileTreeIterator : AbstractIterator<File>() {
        private val stack: ArrayDeque<WalkNode> = ArrayDeque<WalkNode>()

        /**
         * A root that is neither a directory nor a file, such as a missing path, gives an empty
         * walk.
         */
        init {
            if (root.isDirectory()) {
                stack.push(createNode(root))
            } else if (root.isFile()) {
                // A plain file root is returned once, by itself.
                stack.push(FileNode(root))
            } else {
                done()
            }
        }

        private fun createNode(root: File): DirNode {
            // With direction fixed at BOTTOM_UP, this always creates a BottomUpDirNode.
            return when (direction) {
                WalkDirection.TOP_DOWN -> TopDownDirNode(root)
                WalkDirection.BOTTOM_UP -> BottomUpDirNode(root)
            }
        }

        /**
         * Takes the next file of the top node: a finished node is popped, a child directory is pushed
         * as a node of its own, and an empty stack ends the walk.
         */
        override fun computeNext() {
            while (true) {
                val node = stack.peek() ?: return done()
                val file = node.nextFile()
                if (file == null) {
                    stack.pop()
                } else if (file == node.root || !file.isDirectory()) {
                    return setNext(file)
                } else {
                    stack.push(createNode(file))
                }
            }
        }

        /**
         * Visits the children of a directory, then the directory itself.
         */
        private inner class BottomUpDirNode(rootDir: File) : DirNode(rootDir) {
            private var rootVisited: Boolean = false
            private var children: Array<File>? = null
            private var childIndex: Int = 0
            private var listFailed: Boolean = false

            /**
             * Returns a next file in this directory traverse.
             */
            override fun nextFile(): File? {
                // List the children once; a failed listing is not retried
                if (!listFailed && children == null) {
                    // listFiles returns null on an I/O error or for a non-directory; the directory
                    // itself is then its only entry.
                    children = root.listFiles()
                    if (children == null) {
                        listFailed = true
                    }
                }
                val children = children
                // For children [a, b] this returns a, b, then the directory, then null.
                if (children != null && childIndex < children.size) {
                    // First visit all files and directories
                    return children[childIndex++]
                } else if (!rootVisited) {
                    // Then visit root
                    rootVisited = true
                    return root
                } else {
                    return null
                }
            }
        }

        /**
         * File is visited only once.
         */
        private inner class FileNode(rootFile: File) : WalkNode(rootFile) {
            public var visited: Boolean = false

            override fun nextFile(): File? {
                return if (visited) {
                    null
                } else {
                    visited = true
                    root
                }
            }
        }

        /**
         * Visits a directory itself first, then its children.
         */
        private inner class TopDownDirNode(rootDir: File) : DirNode(rootDir) {
            private var rootVisited: Boolean = false
            private var children: Array<File>? = null
            private var childIndex: Int = 0

            /**
             * Returns a next file in this directory traverse.
             */
            override fun nextFile(): File? {
                // Traverse directory
                // 1. visit root itself, it's a first child
                // 2. then go the list of files, put it as a current list
                // 3. if current list is over, return 'null'
                if (!rootVisited) {
                    rootVisited = true
                    return root
                } else if (children == null || childIndex < children!!.size) {
                    if (children == null) {
                        children = root.listFiles()
                        // An empty or unlistable directory ends right after the directory itself.
                        if (children.isNullOrEmpty()) {
                            return null
                        }
                    }
                    return children!![childIndex++]
                } else {
                    return null
                }
            }
        }
    }
}

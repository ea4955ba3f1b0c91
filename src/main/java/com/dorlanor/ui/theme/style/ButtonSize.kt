/*
 * Three button sizes from Small to Large; ButtonConfig defaults to Medium.
 */
package com.dorlanor.ui.theme.style

/**
 * ボタンサイズの列挙型
 */
enum class ButtonSize {
    Small, Medium, Large
}

/*
 * Shows a consent screen that keeps its agree action disabled until the user has scrolled through
 * the policy summaries. PrivacyAgreementScreen owns all the state: one scroll state shared with
 * PolicyContent, a latch set once the scroll reaches the bottom, and two flags that open a
 * full-screen dialog for each full policy text. PolicyContent lays out the summary cards through
 * PolicySectionWithLink and PolicySection, and its link buttons only flip those flags. Agreeing or
 * declining goes straight to the caller's callbacks, so any navigation or persistence of the
 * choice happens outside this file.
 */
package com.dorlanor.ui.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * First landing screen for privacy agreement
 * Contains privacy policy and user agreement content
 */
@Composable
fun PrivacyAgreementScreen(
    onAgreed: () -> Unit,
    onDeclined: () -> Unit,
    modifier: Modifier = Modifier
) {
    // This scroll state is created here rather than inside PolicyContent so the gating effect
    // below can read the same position and maximum that the scrolling column writes.
    val scrollState = rememberScrollState()
    // Each flag is read after the Scaffold, so setting it to true adds a dialog on the next
    // recomposition and setting it to false removes that dialog.
    var showPrivacyPolicy by remember { mutableStateOf(false) }
    var showServiceAgreement by remember { mutableStateOf(false) }

    // Monitor scroll position to enable agree button
    val hasScrolledToBottom = remember { mutableStateOf(false) }

    // Keyed on maxValue, so the collector restarts whenever the scrollable height changes (for
    // example after first layout or a resize) and the bottom test always uses the current maximum.
    LaunchedEffect(scrollState.maxValue) {
        // snapshotFlow emits the scroll offset each time it changes, and the coroutine is
        // cancelled when this screen leaves composition.
        snapshotFlow { scrollState.value }
            .collect { value ->
                if (value >= scrollState.maxValue - 100) { // Within 100px of bottom
                    // The flag only ever moves from false to true; scrolling back up leaves the
                    // button enabled. With maxValue 1500 an offset of 1400 or more sets it. If the
                    // content fits without scrolling, maxValue is 0 and offset 0 passes 0 >= -100,
                    // so the button is enabled at once.
                    hasScrolledToBottom.value = true
                }
            }
    }

    // The title bar, the header text and the button column stay fixed, and only the weighted Box
    // between them scrolls. This keeps the agree and decline buttons on screen for any policy
    // length.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            Text(
                text = "Doomsday Fortress",
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                style = MaterialTheme.typography.titleLarge,
                textAlign = TextAlign.Center
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier.padding(paddingValues).fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Header - fixed part (outside scrollable area)
            Text(
                text = "在使用本应用前，请仔细阅读并同意以下政策",
                modifier = Modifier.padding(16.dp),
                style = MaterialTheme.typography.titleMedium,
                textAlign = TextAlign.Center
            )

            // Scrollable content area
            Box(
                modifier = Modifier.weight(1f).fillMaxWidth().padding(horizontal = 16.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Scrollable policy content
                PolicyContent(
                    scrollState = scrollState,
                    onShowPrivacyPolicy = { showPrivacyPolicy = true },
                    onShowServiceAgreement = { showServiceAgreement = true },
                    modifier = Modifier.fillMaxSize()
                )
            }

            // Fixed Bottom buttons
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Primary action button
                Button(
                    onClick = onAgreed,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = hasScrolledToBottom.value,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.primary,
                        contentColor = MaterialTheme.colorScheme.onPrimary,
                        disabledContainerColor = MaterialTheme.colorScheme.surfaceVariant,
                        disabledContentColor = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                ) {
                    // The label changes with the same flag that drives enabled, and its color is
                    // set to the disabled content color so it matches ButtonDefaults in that
                    // state.
                    if (hasScrolledToBottom.value) {
                        Text("同意并继续", color = MaterialTheme.colorScheme.onPrimary)
                    } else {
                        Text("请先浏览", color = MaterialTheme.colorScheme.onSurfaceVariant)
                    }
                }
                // The decline button is never gated, so the user can refuse without scrolling.
                Spacer(modifier = Modifier.height(8.dp))

                // onDeclined is passed through unchanged, and this screen does not dismiss itself
                // on either choice.
                TextButton(
                    onClick = onDeclined
                ) {
                    Text("不同意")
                }
            }
        }
    }

    // Privacy Policy Dialog
    if (showPrivacyPolicy) {
        // The full text is rebuilt from the raw string on every recomposition while the dialog is
        // open, which only costs a trimIndent call.
        val privacyPolicyContent = getPrivacyPolicyContent()
        // Dismissal by back press, by a click outside or by the close button all go through
        // onDismiss, which clears the flag and removes the dialog.
        FullScreenPolicyDialog(
            title = "隐私政策",
            content = privacyPolicyContent,
            onDismiss = { showPrivacyPolicy = false }
        )
    }

    // Service Agreement Dialog
    if (showServiceAgreement) {
        // The same dialog shape is used for the service agreement, and only the title, text and
        // flag differ from the privacy case above.
        val serviceAgreementContent = getServiceAgreementContent()
        FullScreenPolicyDialog(
            title = "用户协议",
            content = serviceAgreementContent,
            onDismiss = { showServiceAgreement = false }
        )
    }
}

/**
 * Policy content component - contains all policy sections
 */
@Composable
private fun PolicyContent(
    scrollState: androidx.compose.foundation.ScrollState,
    onShowPrivacyPolicy: () -> Unit,
    onShowServiceAgreement: () -> Unit,
    modifier: Modifier = Modifier
) {
    // verticalScroll uses the caller's scroll state, so scroll offsets here feed the gating effect
    // in PrivacyAgreementScreen. The padding comes after the scroll modifier, so it scrolls along
    // with the content instead of staying fixed.
    Column(
        modifier = modifier
            .verticalScroll(scrollState)
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Privacy Policy summary section
        PolicySectionWithLink(
            title = "隐私政策要点",
            content = """
                    • 我们不收集任何个人信息
                    • 纯单机离线应用，无网络功能
                    • 无广告、无第三方 SDK
                    • 所有数据加密存储在本地
                    • 您可以随时卸载应用删除所有数据
                    """.trimIndent(),
            linkText = "查看完整隐私政策",
            onLinkClick = onShowPrivacyPolicy
        )

        // The 24 dp gaps between cards add to the scroll height, so changing them changes where
        // the bottom test is reached.
        Spacer(modifier = Modifier.height(24.dp))

        // Service Agreement summary section
        PolicySectionWithLink(
            title = "用户协议要点",
            content = """
                    • 免费个人使用许可
                    • 禁止商业用途或重新分发
                    • 禁止反向工程或修改
                    • 游戏数据仅保存在本地
                    • 应用按"现状"提供，不提供任何保证
                    """.trimIndent(),
            linkText = "查看完整用户协议",
            onLinkClick = onShowServiceAgreement
        )

        // The extra 100 dp at the end is in density-independent units, while the bottom threshold
        // is 100 raw pixels. On a density-3 screen the spacer is 300 px, so the threshold is met
        // while the spacer is still partly on screen.
        Spacer(modifier = Modifier.height(24.dp))

        // Important notice
        PolicySection(
            title = "重要提示",
            content = """
                    • 继续使用即表示您同意本协议
                    • 如不同意，请点击"不同意"退出应用
                    • 您可以随时卸载应用
                    • 卸载后所有本地数据将被永久删除
                    """.trimIndent()
        )

        // Add extra space at the bottom to ensure content is scrollable
        Spacer(modifier = Modifier.height(100.dp))
    }
}

/**
 * Policy section with link component
 */
@Composable
private fun PolicySectionWithLink(
    title: String,
    content: String,
    linkText: String,
    onLinkClick: () -> Unit
) {
    // The card styling (tinted background at 30% alpha, then 16 dp padding) is repeated in
    // PolicySection, so the two card kinds only look alike while both are edited together.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.3f)
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title uses the primary color and sits 8 dp above the body text, the same as in
        // PolicySection.
        Text(
            text = title,
            modifier = Modifier.padding(bottom = 8.dp),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.titleMedium
        )

        // The summary text is shown as one block, and its bullet lines come from the newlines that
        // survive trimIndent.
        Text(
            text = content,
            lineHeight = 18.sp,
            style = MaterialTheme.typography.bodyMedium
        )

        Spacer(modifier = Modifier.height(12.dp))

        // The link is a TextButton that only invokes the callback, which sets the matching dialog
        // flag in PrivacyAgreementScreen.
        TextButton(
            onClick = onLinkClick
        ) {
            Text(
                text = linkText,
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

/**
 * Policy section component
 */
@Composable
private fun PolicySection(
    title: String,
    content: String
) {
    // This is the same card as PolicySectionWithLink without the trailing spacer and link button,
    // used for the closing notice that has no full text.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.3f)
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(bottom = 8.dp),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.titleMedium
        )

        // A fixed lineHeight of 18 sp overrides the line height of the bodyMedium style, matching
        // the linked cards.
        Text(
            text = content,
            lineHeight = 18.sp,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * Full-screen dialog showing the complete text of a policy
 */
@Composable
private fun FullScreenPolicyDialog(
    title: String,
    content: String,
    onDismiss: () -> Unit
) {
    // usePlatformDefaultWidth = false removes the platform's width cap, so the Surface can fill
    // the whole window instead of a narrow dialog.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false
        )
    ) {
        // The opaque background color hides the consent screen behind the dialog.
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.background
        ) {
            Column(
                modifier = Modifier.fillMaxSize().padding(16.dp)
            ) {
                Text(
                    text = title,
                    modifier = Modifier.padding(bottom = 16.dp),
                    style = MaterialTheme.typography.titleLarge
                )

                // weight(1f) gives the text all the space left after the title and close button,
                // and its own scroll state lets long policies scroll while the close button stays
                // visible. That scroll state is created anew each time the dialog opens, so
                // reading starts at the top.
                Text(
                    text = content,
                    modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()),
                    style = MaterialTheme.typography.bodyMedium
                )

                Spacer(modifier = Modifier.height(16.dp))

                // The close button calls the same onDismiss as back press and outside clicks, and
                // reading the full text does not affect the agree latch.
                Button(
                    onClick = onDismiss,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text("关闭")
                }
            }
        }
    }
}

/**
 * Get privacy policy content
 */
private fun getPrivacyPolicyContent(): String {
    // The text starts at column zero, so trimIndent only drops the blank first and last lines. The
    // markdown-style asterisks are not parsed by Text and show as literal characters.
    return """
隐私政策

**Doomsday Fortress（末日堡垒）隐私政策**
**生效日期：2026年3月8日**

1. 信息收集

Doomsday Fortress 是一款完全离线的单机游戏应用。我们郑重承诺：

• 不收集任何个人信息
• 不要求任何网络权限
• 不连接任何服务器
• 不使用任何第三方 SDK
• 不包含广告

2. 本地数据存储

应用在您的设备上仅存储以下数据：

• 账户信息（用户名和加密后的密码）
• 安全问题与答案（用于密码恢复）
• 游戏进度数据（资源、建筑、军事等）
• 应用设置（声音、语言等）

所有敏感数据均采用行业标准加密技术进行安全存储：

• 密码使用高强度单向加密算法处理
• 敏感信息在存储前经过加密处理
• 数据访问受系统级安全机制保护

3. 数据权利

您拥有以下权利：

• 访问权：随时查看应用中存储的所有数据
• 删除权：通过卸载应用永久删除所有数据
• 修改权：在应用内自由修改您的数据和设置
• 导出权：可通过日志导出功能备份游戏数据

4. 数据安全

我们采取以下安全措施保护您的数据：

• 所有密码经过加密处理，无法逆向解密
• 敏感数据在本地加密存储
• 安全问题答案经过加密后保存
• 遵循移动应用安全最佳实践

5. 儿童隐私

本应用适用于所有年龄段的用户。由于我们不收集任何个人信息，因此不会故意收集未满 13 岁儿童的个人信息。

6. 政策变更

如果我们更新本隐私政策，将在应用中提示您重新阅读并同意新版本的条款。

7. 联系我们

如有任何疑问或建议，请通过以下方式联系我们：

• Gitee: https://gitee.example/example-dev/doomsday-fortress
• Email: doomsday-fortress@example.com

8. 数据保留

所有数据仅存储在您的本地设备上。卸载应用将永久删除所有数据，无法恢复。请定期使用游戏内导出功能备份重要数据。

---

**最后更新：2026年3月8日**
""".trimIndent()
}

/**
 * Get service agreement content
 */
private fun getServiceAgreementContent(): String {
    // This is built the same way as the privacy text: a column-zero raw string trimmed of its
    // blank edge lines and shown verbatim by Text.
    return """
用户协议

**Doomsday Fortress（末日堡垒）用户协议**
**生效日期：2026年3月8日**

欢迎使用 Doomsday Fortress！在使用本应用前，请仔细阅读本用户协议。

1. 许可授予

根据本协议的条款和条件，我们授予您以下许可：

• 免费个人使用许可
• 在个人设备上安装和使用本应用
• 享受完整的游戏功能

2. 使用限制

未经明确书面许可，您不得：

• 将本应用用于商业目的
• 出售、转售或分发本应用
• 对本应用进行反向工程、反编译或反汇编
• 修改或创建本应用的衍生作品
• 移除或修改应用中的任何版权声明

3. 数据和存储

• 本应用为纯离线应用，所有数据仅存储在您的本地设备上
• 您负责定期备份重要游戏数据
• 卸载应用将导致所有本地数据永久删除
• 我们不对数据丢失承担任何责任

4. 免责声明

本应用按"现状"（AS IS）和"可用"（AS AVAILABLE）basis 提供，不提供任何形式的明示或暗示保证，包括但不限于：

• 对适销性或适用性的暗示保证
• 对非侵权的保证
• 对数据丢失或设备损坏的保证

5. 责任限制

在法律允许的最大范围内，我们不对以下情况承担责任：

• 使用或无法使用本应用导致的任何直接、间接、附带、特殊或后果性损害
• 数据丢失或设备损坏
• 应用中的任何错误或缺陷

6. 知识产权

本应用及其所有内容、功能和特性均归我们所有，受著作权、商标和其他知识产权法律保护。

7. 用户行为

您同意在使用本应用时：

• 遵守所有适用的法律法规
• 不尝试未经授权访问任何系统或网络
• 不干扰或破坏本应用的正常运行

8. 协议变更

我们保留随时修改本协议的权利。修改后的协议将在应用中公布。继续使用本应用即表示您接受修改后的协议。

9. 协议终止

如果您违反本协议的任何条款，我们可能立即终止您的使用许可。终止后，您必须卸载本应用并删除所有副本。

10. 适用法律

本协议受中华人民共和国法律管辖。因本协议引起的任何争议应通过友好协商解决。

11. 可分割性

如果本协议的任何条款被认定为无效或不可执行，其余条款仍然有效。

12. 完整协议

本协议构成您与我们之间关于使用本应用的完整协议，取代任何先前的协议或理解。

13. 联系我们

如有任何疑问，请通过以下方式联系我们：

• Gitee: https://gitee.example/example-dev/doomsday-fortress
• Email: doomsday-fortress@example.com

---

**感谢您选择 Doomsday Fortress！祝您游戏愉快！**

**最后更新：2026年3月8日**
""".trimIndent()
}
